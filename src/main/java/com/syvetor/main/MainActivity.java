package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.drama.R;

import unnamed.PermissionCallback;
import unnamed.PermissionManager;
import unnamed.RouteInfo;

/** Launcher activity: hosts the drama module's main page, driven by the main business service from the hub. */
public class MainActivity extends AppCompatActivity {

    /** The route of the drama module's main page (DramaMainFragment's @Route). */
    static final String MAIN_PAGE_ROUTE = "/Drama/DramaMainFragment";

    private IMainBusinessService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        service = ComponentManager.getInstance().getMainBusinessService();
        if (service == null) {
            return;
        }
        service.Enter(this);
        service.onMainCreate(this, getIntent());
        service.checkPermission(new PermissionCallback() {
            @Override
            public void onPending() {
            }

            @Override
            public void onGranted() {
                PermissionManager.getInstance().updateState(MainActivity.this);
                service.beforeEnterMain(MainActivity.this, MainActivity.this::enterMainPage);
            }

            @Override
            public void onDenied() {
                onGranted();
            }
        });
    }

    private void enterMainPage() {
        service.enterMainPage(this);
        if (getSupportFragmentManager().findFragmentById(R.id.main_page_container) == null) {
            RouteInfo route = new RouteInfo(MAIN_PAGE_ROUTE);
            Fragment page = service.createTabFragment(route);
            if (page != null) {
                showMainPage(page);
            } else {
                service.loadTabFragment(this, route, this::showMainPage);
            }
        }
        service.onMainReady(this);
    }

    private void showMainPage(Fragment page) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_page_container, page)
                .commitNowAllowingStateLoss();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (service != null) {
            service.onMainPostCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (service != null) {
            service.onAppStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (service != null) {
            service.onMainResume(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (service != null) {
            service.onAppStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (service != null) {
            service.onMainActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (service != null) {
            service.onMainDestroy(this);
        }
    }
}
