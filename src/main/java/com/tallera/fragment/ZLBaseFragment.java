/*
 * Base fragment that builds its view once and keeps it across view destruction. onCreateView runs
 * onPrepare, initViews, refreshUi and initListeners in that order, and only while rootView is
 * null, so a subclass sets rootView inside one of these hooks, usually through setContentView or
 * inflateAndBind. onDestroyView detaches that view from its parent so it can be returned again.
 * onDestroy calls releaseResources.
 */
package com.tallera.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tallera.tool.LogBox;

public abstract class ZLBaseFragment extends Fragment implements View.OnClickListener {
	protected FragmentManager fragmentManager;
	protected View rootView;
	protected String tag;
	protected final String TAG = getClass().getSimpleName();
	protected LayoutInflater layoutInflater;
	protected Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// If no hook sets rootView, this method returns null and the whole sequence repeats on the
		// next call.
		if (rootView == null) {
			layoutInflater = inflater;
			onPrepare();
            initViews();
			refreshUi();
			LogBox.logLong(tag, "------------------>"+tag+"  onCreateView");
			initListeners();
		}
		return rootView;
	}

    protected void onPrepare() {
    }

    protected abstract void initViews();

    /**
     * Fills the views from the data; runs after initViews and again wherever a subclass calls it.
     */
    protected void refreshUi() {
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		// Requires an attached activity; both fields stay null until this callback.
		fragmentManager = getActivity().getSupportFragmentManager();
	}

	protected void initListeners() {
	}

	/**
	 * Keeps a pager page's position in its arguments: the system re-creates a page through the
	 * no-argument constructor, and the page reads the position back in onCreate.
	 */
	protected void keepPosition(int position) {
		Bundle arguments = new Bundle();
		arguments.putInt("position", position);
		setArguments(arguments);
	}

	protected void inflateAndBind(int resource) {
		// tag stays null until this runs, and the lifecycle log lines use it.
		tag = this.getClass().getSimpleName();
		rootView = layoutInflater.inflate(resource, null);
        // The Unbinder from this bind is not kept, so this class never clears these bindings.
        ButterKnife.bind(this, rootView);
	}

	protected void setContentView(int resource) {
		inflateAndBind(resource);
	}

	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogBox.logLong(tag, "------------------>"+tag+"  onDestroyView");
		// A view still inside its old parent cannot be added to a new one, so removing it lets the
		// next onCreateView return the kept rootView.
		if (rootView != null) {
			// remove parent container
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
		}

		
	}

    protected void releaseResources() {
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		LogBox.logLong(tag, "------------------>"+tag+"  onDestroy");
        // Runs after super.onDestroy, once per fragment instance rather than once per view.
        releaseResources();

    }


}
