/*
 * Has no fields or methods, so any JSON object mapped onto it keeps none of its keys.
 */
package com.melrivio.quanorex.sdk.model.swg;

public class SwgProperties {
}
