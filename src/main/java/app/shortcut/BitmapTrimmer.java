/*
 * Crops a bitmap by finding where pixel values other than 0 begin from the top, the bottom, the
 * left and the right edges. It scans whole rows first, then scans columns limited to the rows it
 * kept, and returns that region through Bitmap.createBitmap.
 */
package app.shortcut;

import android.graphics.Bitmap;

import java.util.Arrays;

public abstract class BitmapTrimmer {
    public static Bitmap trimBorder(Bitmap bitmap) {
        int bmpHeight = bitmap.getHeight();
        int bmpWidth = bitmap.getWidth();

        //把bmp图像的每一行像素存放起来
        int[] bmpLineColorRGB = new int[bmpWidth];
        //把背景图像的每一行像素也存放起来 colorValue = 0 （透明）
        int[] bgLineColorRGB = new int[bmpWidth];
        Arrays.fill(bgLineColorRGB, 0);
        // These defaults keep the full height and width when a scan finds no content.
        int top = 0, bottom = bmpHeight, left = 0, right = bmpWidth;
        for (top = 0; top < bmpHeight; top++) {
            bitmap.getPixels(bmpLineColorRGB, 0, bmpWidth, 0, top, bmpWidth, 1);
            if (!Arrays.equals(bgLineColorRGB, bmpLineColorRGB)) break;//当该行不透明时，可以认为该行包含内容
        }
        //整张图都透明时从第一行开始
        if (top >= bmpHeight) top = 0;
        // Example: a 4x4 bitmap with nonzero pixels only in rows 1–2 and columns 1–2. Top stops at
        // 1, and this loop stops at row 2, so bottom is 3. The column scans then give left 1 and
        // right 3, producing a 2x2 crop.
        for (int row = bmpHeight - 1; row > top; row--) {
            bitmap.getPixels(bmpLineColorRGB, 0, bmpWidth, 0, row, bmpWidth, 1);
            if (!Arrays.equals(bgLineColorRGB, bmpLineColorRGB)) {
                bottom = row + 1;
                break;//当该行不透明时，可以认为该行包含内容
            }
        }
        // Column buffers cover only rows top to bottom-1, so pixels in the trimmed rows cannot
        // make a column count as content.
        int[] bmpColumnColorRGB = new int[bottom - top];
        int[] bgColumnColorRGB = new int[bottom - top];
        Arrays.fill(bgColumnColorRGB, 0);
        for (left = 0; left < bmpWidth; left++) {
            bitmap.getPixels(bmpColumnColorRGB, 0, 1, left, top, 1, bottom - top);
            if (!Arrays.equals(bgColumnColorRGB, bmpColumnColorRGB))
                break;//当该列不透明时，可以认为该列包含内容
        }
        //所有列都透明时从第一列开始
        if (left >= bmpWidth) left = 0;
        Arrays.fill(bgColumnColorRGB, 0);
        for (int column = bmpWidth - 1; column > left; column--) {
            bitmap.getPixels(bmpColumnColorRGB, 0, 1, column, top, 1, bottom - top);
            if (!Arrays.equals(bgColumnColorRGB, bmpColumnColorRGB)) {
                right = column + 1;
                break;//当该列不透明时，可以认为该列包含内容
            }
        }

        // A bitmap whose pixels are all 0 falls back to top 0, left 0 and the full size, so a
        // full-size copy is returned.
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
