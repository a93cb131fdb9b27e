package com.melrivio.quanorex.util;

import b.h.k.b_2;

/**
 * Declares no members; all behavior comes from b_2.
 */
public class CustomFileProvider extends b_2 {
}
