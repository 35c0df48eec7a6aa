/*
 * Holds one asset file name for an icon-pack preview.
 */
package app.model;

public class IconAsset {
    public String fileName;

    public IconAsset(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
