// Stand-in for PdfViewPager: not served by any registry. It downloads the PDF into the cache folder and shows its pages
// with android.graphics.pdf.PdfRenderer.
package es.voghdev.pdfviewpager.library.util;

public final class FileUtil {
    private FileUtil() {
    }

    public static String extractFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
