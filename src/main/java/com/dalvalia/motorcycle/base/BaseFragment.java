package com.dalvalia.motorcycle.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.utils.LoadingUtils;
import com.dalvalia.motorcycle.utils.Utils;
import com.dalvalia.motorcycle.view.LoginDialog;
import com.dalvalia.motorcycle.view.TipsToast;

/**
 * Base of the app's fragments: the view comes from initView, and page jumps, the loading dialog,
 * the toast and the login prompt work as in BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    private Dialog progressDialog;

    private TipsToast toast;

    private LoginDialog loginDialog;

    /**
     * Builds the fragment's view; onCreateView returns it.
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    /**
     * 页面跳转
     *
     * @param cls
     */
    public void goToActivity(Class<?> cls) {
        goToActivity(cls, null);
    }

    /**
     * 页面跳转
     *
     * @param cls
     * @param bundle extras for the started screen, may be null
     */
    public void goToActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Shows the loading dialog with msg; a dialog already showing is kept.
     */
    public void showProgress(String msg) {
        if (progressDialog == null)
            progressDialog = LoadingUtils.createLoadingDialog(getActivity(), msg);
    }

    public void hideProgress() {
        if (progressDialog != null) {
            LoadingUtils.closeDialog(progressDialog);
            progressDialog = null;
        }
    }

    public void showtoast(String str) {
        if (toast == null)
            toast = new TipsToast(getActivity());

        toast.setText(str);
        toast.show();
    }

    /**
     * 弹出登录提示框
     */
    public void showDialog() {
        loginDialog = new LoginDialog(getActivity());
        Utils.showDialog(loginDialog, getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }
}
