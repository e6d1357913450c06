/*
 * Stand-in for KingBase's BaseActivity (com.king.base), which no registry serves in an androidx
 * form: an AppCompatActivity that builds itself through initUI, initData and addListeners.
 */
package com.king.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class BaseActivity extends AppCompatActivity {
    public abstract void initUI();

    public abstract void initData();

    public abstract void addListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
        addListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected Context getContext() {
        return this;
    }

    public void replaceFragment(@IdRes int id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }
}
