/*
 * Shows an intro pager of text slides that turns itself every four seconds, with two images
 * sliding in from the right as pages scroll. A button opens driver registration. onCreate reads
 * the screen size and builds the pager through setupViewPager, which fills slideTexts and
 * registers this activity as the page listener. It then parks image2 and image3 just off screen
 * and starts a Timer whose thread posts a page-advance Runnable to a main-thread Handler.
 * onPageScrolled moves the images by changing their left margins, and onDestroy cancels the timer.
 */
package com.brinetec.driver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.brinetec.driver.account.acivity.RegisterActivityDriver;
import com.brinetec.driver.adapter.TestListPagerAdapter;
import com.ezerapp.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class SliderActivity extends AppCompatActivity implements
        ViewPager.OnPageChangeListener {
    Button btn_becomae_driver;
    ViewPager viewPager;
    /**
     * Index of the page the next auto-advance shows; starts at 0.
     */
    int currentPage ;
    int NUM_PAGES;
    CircleIndicator indicator;
    ArrayList<String> slideTexts;
    ImageView image1,image2,image3;
    FrameLayout frame1,frame2;
    ImageView backNavigationIcon;
    FrameLayout.LayoutParams params, paramss;
    final Handler handler = new Handler();
    int width,height;
    Toolbar toolbar;
    Timer swipeTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        backNavigationIcon = (ImageView)findViewById(R.id.backNavigationIcon);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setToolBar();
        // The screen width in pixels serves as both the image width and the off-screen left
        // margin.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        btn_becomae_driver = (Button)findViewById(R.id.btn_becomedriver);
        frame1 = (FrameLayout)findViewById(R.id.frame1);
        frame2 = (FrameLayout)findViewById(R.id.frame2);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        image1 = (ImageView)findViewById(R.id.image1);
        image2 = (ImageView)findViewById(R.id.image2);
        image3 = (ImageView)findViewById(R.id.image3);
        // Must run before slideTexts.size() is read, because setupViewPager is what creates and
        // fills slideTexts.
        setupViewPager(viewPager);
        // image2 is as wide as the screen with a left margin of the same width, so it starts just
        // past the right edge; image3 is set up the same way.
        params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = width;
        image2.setLayoutParams(params);
        paramss = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        paramss.leftMargin = width;
        image3.setLayoutParams(paramss);
        btn_becomae_driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 startActivity(new Intent(SliderActivity.this, RegisterActivityDriver.class));
            }
        });
        // setupViewPager added two texts, so NUM_PAGES is 2.
        NUM_PAGES = slideTexts.size();
        final Handler handler = new Handler();
        // Advances the slider by one page, wrapping back to the first page
        final Runnable Update = new Runnable() {
            public void run() {
                // Trace with 2 pages. A tick with currentPage 0 shows page 0 and leaves 1. The
                // next tick shows page 1 and leaves 2. The tick after that sees 2, resets to 0 and
                // shows page 0.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        // Timer ticks run on a background thread, so handler.post moves setCurrentItem onto the
        // main thread where views may be changed. The first tick comes after 4000 ms, then every
        // 4000 ms.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 4000, 4000);
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from posting page changes after the activity is
        // destroyed.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }
    private void setToolBar() {
        setSupportActionBar(toolbar);
        // The title is hidden and the up arrow shown; pressing it reaches the android.R.id.home
        // case, which finishes the activity.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setBackgroundResource(R.color.colorBackground);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Even after finish, the item is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    private void setupViewPager(ViewPager viewPager) {
        indicator = findViewById(R.id.indicator);
        slideTexts = new ArrayList<>();
        slideTexts.add(getString(R.string.slider1));
        slideTexts.add(getString(R.string.slider3));
        // The adapter receives slideTexts, and the indicator is attached to the pager after the
        // adapter is set.
        viewPager.setAdapter(new TestListPagerAdapter(getSupportFragmentManager(), this, slideTexts));
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
    }
    // Slides image2 and image3 in from the right as the pager scrolls
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While scrolling from page 0 to 1, positionOffsetPixels grows from 0 to the screen width,
        // so image2's margin falls from width to 0. For example, width 1080 and offset 540 give
        // margin 540, with image2 halfway in. image3 is held off screen.
        if (position == 0 && positionOffset >= 0) {
            params.leftMargin = width - positionOffsetPixels;
            image2.setLayoutParams(params);
            paramss.leftMargin = width;
            image3.setLayoutParams(paramss);
        } else if (positionOffset >= 0 && position == 1) {
            params.leftMargin =0;
            image2.setLayoutParams(params);
            paramss.leftMargin = width - positionOffsetPixels;
            image3.setLayoutParams(paramss);
        }
    }
    @Override
    public void onPageSelected(int position) {
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
