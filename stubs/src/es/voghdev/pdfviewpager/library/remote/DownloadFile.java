// Stand-in for PdfViewPager: not served by any registry. It downloads the PDF into the cache folder and shows its pages
// with android.graphics.pdf.PdfRenderer.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {
    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
