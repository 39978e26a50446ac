/*
 * Share tab screen whose five tappable rows each start another activity. newInstance packs the tab
 * index and lazy-load flag into the arguments; onCreateView inflates the layout and has
 * ButterKnife attach the click handlers. onAttach stores the host activity in instance, which
 * every handler uses as the Intent context, so the handlers rely on attach having happened first.
 * Two rows open the invitation-code screen and two open the share screen, each with a "TAG" extra,
 * and the remaining row opens registration.
 */
package com.hf.wuka.ui.fragment;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hf.wuka.R;
import com.hf.wuka.entity.User;
import com.hf.wuka.ui.mine.InvitationCodeActivity;
import com.hf.wuka.ui.mine.ShareActivity;
import com.hf.wuka.ui.user.RegisterActivity;

public class MainShareFragment extends LazyFragment {

    public static final String TAG = "MainShareFragment";

    private Activity instance;

    public static final String INTENT_INT_INDEX = "index";

    private String mParam1;
    private String mParam2;

    private LocalActivityManager mactivityManager = null;

    private static final long WAITTIME = 2000L;
    private long exitTime = 0L;

    public MainShareFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor so the tab index and lazy flag live in the arguments
     * bundle, which is kept when the framework recreates the fragment through its empty
     * constructor.
     */
    public static MainShareFragment newInstance(int tabIndex, boolean lazyload) {
        Bundle args = new Bundle();
        args.putInt(INTENT_INT_INDEX, tabIndex);
        args.putBoolean(INTENT_BOOLEAN_LAZYLOAD, lazyload);
        MainShareFragment fragment = new MainShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.ll_ad)
    public void ll_ad(View v) {
        Intent intent = new Intent(instance, InvitationCodeActivity.class);
        intent.putExtra("TAG","TAG");
        startActivity(intent);
    }

    @OnClick(R.id.ll_registered)
    public void ll_registered(View v) {
        Intent mIntent = new Intent(instance,RegisterActivity.class);
        // The registration screen receives the current user's dm_num, read from the stored User at
        // click time rather than cached in the fragment.
        mIntent.putExtra("dm_num",User.load().getDmnum());
        startActivity(mIntent);
    }

    @OnClick(R.id.ll_video)
    public void ll_video(View v) {
        Intent intent = new Intent(instance, ShareActivity.class);
        intent.putExtra("TAG","TAG");
        startActivity(intent);

    }

    @OnClick(R.id.ll_invite)
    public void ll_invite(View v) {
        Intent intent = new Intent(instance, InvitationCodeActivity.class);
        intent.putExtra("TAG","TAG");
        startActivity(intent);
    }

    @OnClick(R.id.ll_facetoface)
    public void ll_facetoface(View v) {
        Intent intent = new Intent(instance, ShareActivity.class);
        intent.putExtra("TAG","TAG");
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; the value is kept for the Intents
        // built in the click handlers.
        instance = (Activity) context;
    }


}
