/*
 * Downloads a PDF from the URL in the intent extra imageFileName and shows it in a
 * RemotePDFViewPager. Constructing the pager starts the download, and this activity receives the
 * listener callbacks. Only on success is a PDFPagerAdapter created and the pager added to
 * mainLayout. The progress bar shows from onCreate until success or failure, and the adapter is
 * closed in onDestroy.
 */
package com.brinetec.driver.jobs.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ezerapp.R;

public class PdfViewer extends AppCompatActivity implements es.voghdev.pdfviewpager.library.remote.DownloadFile.Listener {
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.cross)
    ImageView cross;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;


    private es.voghdev.pdfviewpager.library.RemotePDFViewPager remotePDFViewPager;
    private es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        ButterKnife.bind(this);
        progress.setVisibility(View.VISIBLE);
        // Every backslash is removed first; for example, a\/b.pdf becomes a/b.pdf. The extra must
        // be present, or this line throws.
        String pdfURL = getIntent().getStringExtra("imageFileName").replaceAll("\\\\","");

        remotePDFViewPager = new es.voghdev.pdfviewpager.library.RemotePDFViewPager(this, pdfURL, this);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PdfViewer.this.finish();
            }
        });
    }

    @Override
    public void onSuccess(String url, String filename){
        progress.setVisibility(View.GONE);
        // The adapter opens the downloaded file by the file name that FileUtil extracts from the
        // URL.
        adapter = new es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter(this, es.voghdev.pdfviewpager.library.util.FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateView();
    }

    @Override
    public void onFailure(Exception e) {
        progress.setVisibility(View.GONE);
        if(adapter != null) adapter.close();

    }

    @Override
    public void onProgressUpdate(int progress, int total) {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(adapter != null) adapter.close();
    }

    private void updateView() {
        // The pager enters the layout only here, after a successful download, and fills its parent
        // in both directions.
        if(remotePDFViewPager != null)
            mainLayout.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }
}
