package com.melrivio.quanorex.util;

import androidx.core.content.FileProvider;

/**
 * Declares no members; all behavior comes from FileProvider.
 */
public class CustomFileProvider extends FileProvider {
}
