/*
 * Holds a picture's local path and the URL it is uploaded to, together with a settable VlgReport
 * reference.
 */
package app.damage.report;

import com.melrivio.quanorex.sdk.reporting.model.vlg.VlgReport;

public class PictureUploadItem {
    public final String localPath;
    public final String uploadUrl;

    public VlgReport report;

    public PictureUploadItem(String localPath, String uploadUrl, String damageUuid) {
        this.localPath = localPath;
        this.uploadUrl = uploadUrl;
    }
}
