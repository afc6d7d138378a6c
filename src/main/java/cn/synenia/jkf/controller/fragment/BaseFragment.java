/*
 * Base for the controller fragments. onCreateView inflates the subclass's layout, binds its
 * annotated views with ButterKnife and only then calls initView, so initView can use the bound
 * fields. onDestroyView releases them through the stored Unbinder.
 */
package cn.synenia.jkf.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(),null);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this depends on a view having been created first.
        unbinder.unbind();
    }

    public abstract void initView(View view);

    public abstract int getLayoutId();

}
