package com.milelix.makemoney;

/**
 * Plays the video at the "url" extra. A video link is a web page, so the web view screen shows it.
 */
public class VideoActivity extends WebviewActivity {
}
