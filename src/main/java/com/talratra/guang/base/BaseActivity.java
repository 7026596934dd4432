package com.talratra.guang.base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the content module's activities. */
public class BaseActivity extends AppCompatActivity {
}
