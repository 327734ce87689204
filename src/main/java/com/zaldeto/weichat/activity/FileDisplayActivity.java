/*
 * Opens a local file in one of three ways. A missing path or file shows a toast and stops. A name
 * ending in ".txt" is read whole into tvContent. Any other file is offered to an external viewer
 * through a content URI. The activity finishes only after a viewer has started; otherwise it stays
 * open and shows a message.
 */
package com.zaldeto.weichat.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.zaldeto.weichat.R;
import com.zaldeto.weichat.base.BaseActivity;
import com.zaldeto.weichat.databinding.ActivityFileDisplayBinding;
import com.zaldeto.weichat.viewmodel.activity.FileDisplayViewModel;
import com.norvezo.library.viewmodel.BaseViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a received file ("url" = local path, "title" = file name). Text files are shown here;
 * other documents (.pdf/.doc/.xlsx...) are handed to a viewer app through the FileProvider.
 */
public class FileDisplayActivity extends BaseActivity<ActivityFileDisplayBinding> {
    FileDisplayViewModel fileDisplayViewModel = new FileDisplayViewModel();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("title");
        fileDisplayViewModel.title.set(name);
        // Checked before any further work; the title is already set, so the screen still shows the
        // name.
        if (path == null || !new File(path).exists()) {
            fileDisplayViewModel.showToast("文件不存在");
            return;
        }
        File file = new File(path);
        // The test is case-sensitive: "notes.TXT" skips this branch and goes to an external
        // viewer.
        if (file.getName().endsWith(".txt")) {
            mBinding.tvContent.setText(readText(file));
            return;
        }
        // The extension is the text after the last dot, in lower case: "Report.PDF" gives "pdf". A
        // name without a dot gives -1 + 1 = 0, so the whole name is used and usually finds no MIME
        // type.
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", file),
                mime == null ? "*/*" : mime);
        // Lets the receiving app read the content URI without file permissions of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
            // Called only once a viewer has been found; when none exists, the catch keeps the
            // screen open with its message.
            finish();
        } catch (ActivityNotFoundException e) {
            mBinding.tvContent.setText("没有可以打开此文件的应用");
        }
    }

    private String readText(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // Sized from the file's length, then filled in a loop because read may return fewer
            // bytes than asked. At end of stream, the bytes read so far are decoded as UTF-8.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            fileDisplayViewModel.showToast("文件读取失败");
            return "";
        }
    }

    @Override
    protected BaseViewModel createBaseModel() {
        return fileDisplayViewModel;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_file_display;
    }
}
