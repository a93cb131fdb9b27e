/*
 * Pairs each numeric error code with the identifier of a string resource holding its message, so
 * callers can turn a code into displayable text through getMessageResource. Several codes share
 * one message. Each of the groups 1210 to 1214, 1240 to 1246, 1250 to 1253, 1260 to 1262, 1290 to
 * 1291, 1300 to 1302 and 1310 to 1311 points at the resource named after its first code.
 */
package com.melrivio.quanorex.sdk.model.vlg;

import app.resources.StringResourceIds;

public enum VlgErrorsEnum {
  CODE_1001(1001,StringResourceIds.ERROR_CODE_1001),
  CODE_1002(1002,StringResourceIds.ERROR_CODE_1002),
  CODE_1003(1003,StringResourceIds.ERROR_CODE_1003),
  CODE_1101(1101,StringResourceIds.ERROR_CODE_1101),
  CODE_1102(1102,StringResourceIds.ERROR_CODE_1102),
  CODE_1103(1103,StringResourceIds.ERROR_CODE_1103),
  CODE_1104(1104,StringResourceIds.ERROR_CODE_1004),
  CODE_1210(1210,StringResourceIds.ERROR_CODE_1210),
  CODE_1211(1211,StringResourceIds.ERROR_CODE_1210),
  CODE_1212(1212,StringResourceIds.ERROR_CODE_1210),
  CODE_1213(1213,StringResourceIds.ERROR_CODE_1210),
  CODE_1214(1214,StringResourceIds.ERROR_CODE_1210),
  CODE_1215(1215,StringResourceIds.ERROR_CODE_1215),
  CODE_1220(1220,StringResourceIds.ERROR_CODE_1220),
  CODE_1230(1230,StringResourceIds.ERROR_CODE_1230),
  CODE_1240(1240,StringResourceIds.ERROR_CODE_1240),
  CODE_1241(1241,StringResourceIds.ERROR_CODE_1240),
  CODE_1242(1242,StringResourceIds.ERROR_CODE_1240),
  CODE_1243(1243,StringResourceIds.ERROR_CODE_1240),
  CODE_1244(1244,StringResourceIds.ERROR_CODE_1240),
  CODE_1245(1245,StringResourceIds.ERROR_CODE_1240),
  CODE_1246(1246,StringResourceIds.ERROR_CODE_1240),
  CODE_1250(1250,StringResourceIds.ERROR_CODE_1250),
  CODE_1251(1251,StringResourceIds.ERROR_CODE_1250),
  CODE_1252(1252,StringResourceIds.ERROR_CODE_1250),
  CODE_1253(1253,StringResourceIds.ERROR_CODE_1250),
  CODE_1260(1260,StringResourceIds.ERROR_CODE_1260),
  CODE_1261(1261,StringResourceIds.ERROR_CODE_1260),
  CODE_1262(1262,StringResourceIds.ERROR_CODE_1260),
  CODE_1270(1270,StringResourceIds.ERROR_CODE_1270),
  CODE_1280(1280,StringResourceIds.ERROR_CODE_1280),
  CODE_1290(1290,StringResourceIds.ERROR_CODE_1290),
  CODE_1291(1291,StringResourceIds.ERROR_CODE_1290),
  CODE_1300(1300,StringResourceIds.ERROR_CODE_1300),
  CODE_1301(1301,StringResourceIds.ERROR_CODE_1300),
  CODE_1302(1302,StringResourceIds.ERROR_CODE_1300),
  CODE_1310(1310,StringResourceIds.ERROR_CODE_1310),
  CODE_1311(1311,StringResourceIds.ERROR_CODE_1310),
  CODE_9999(9999,StringResourceIds.ERROR_CODE_9999),
  /**
   * NO_ERROR uses -1, which lies outside every positive code above, to mark the absence of an
   * error.
   */
  NO_ERROR(-1,StringResourceIds.NO_ERROR);

  /**
   * The numeric code returned by getValue. No method in this enum looks a constant up by this
   * number, so finding one means scanning values().
   */
  public int value;
  /**
   * Identifier of a string resource, not the message text itself; it has to be resolved through
   * the app's resources to get readable text.
   */
  public int stringResource;

  VlgErrorsEnum(int value, int stringResource) {
    this.value = value;
    this.stringResource = stringResource;
  }
  public int getValue() {
    return value;
  }

  public int getMessageResource() {
    return stringResource;
  }

  
}
