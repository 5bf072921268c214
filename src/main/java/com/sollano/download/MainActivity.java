/*
 * Activity that inflates activity_main, keeps references to its id and progress text views, and
 * can resolve a video cache directory on external storage. It unregisters itself from the default
 * EventBus in onDestroy.
 */
package com.sollano.download;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.sollano.download.tools.Tools;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AppCompatActivity {
    private static final String DL_DIR_PATH = "video";
    private String[] urls = new String[]{
            "http://sohu.zuida-163sina.com/ppvod/49AF70A049C9B0D66DEF8517FD8537CF.m3u8",};

    private TextView tvId;
    private TextView tvProgress;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvId = (TextView) findViewById(R.id.id);
        tvProgress = (TextView) findViewById(R.id.progress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        File cachePath = getCachePath();
    }

    /**
     * When Tools.isSdcardEmulated is true, the directory is "video" under the external storage
     * root. Otherwise it is the app-specific external files directory named "video". A missing
     * directory is created. If mkdirs fails, a toast is shown and null is returned, so callers
     * must check for null.
     */
    private File getCachePath() {
        File file;
        if (Tools.isSdcardEmulated()) {
            file = new File(Environment.getExternalStorageDirectory(), DL_DIR_PATH);
        } else {
            file = getExternalFilesDir(DL_DIR_PATH);
        }
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Toast.makeText(this, "缓存目录创建失败！", Toast.LENGTH_SHORT).show();
                file = null;
            }
        }
        return file;
    }


}
