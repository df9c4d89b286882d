/*
 * Wraps one MediaPlayer shared through getInstance. init releases any earlier player, starts
 * asynchronous preparation and shows the loading bar until onPrepared. play and pause record the
 * wish in mPlayRequested and act on the player only once it is prepared, so a tap during loading
 * takes effect when preparation ends. The completion callback counts plays down and restarts the
 * track until the count is spent, then notifies the added listeners, while a main-thread task
 * moves the seek bar every half second as long as play is requested.
 */
package com.sk.mantrmala.customview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The app's one audio player. It plays a track a given number of times and keeps the play and
 * pause views, the seek bar and the loading bar in step with it. Added listeners stay through
 * release() and the next init().
 */
public class AudioWife {

    private static final int SEEK_UPDATE_MS = 500;

    /**
     * Created on the first getInstance call and kept for the life of the process, so every screen
     * shares this one player.
     */
    private static AudioWife mAudioWife;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<MediaPlayer.OnCompletionListener> mCompletionListeners = new ArrayList<>();
    private final ArrayList<View.OnClickListener> mPlayListeners = new ArrayList<>();
    private final ArrayList<View.OnClickListener> mPauseListeners = new ArrayList<>();

    private MediaPlayer mMediaPlayer;
    private ProgressBar mLoadingView;
    private View mPlayView, mPauseView;
    private SeekBar mSeekBar;
    /**
     * True only between onPrepared and the next release; start, seekTo and getCurrentPosition are
     * called only when it is set.
     */
    private boolean mPrepared;
    /**
     * Holds what the user last asked for, not what the player is doing; it drives the play/pause
     * view swap and keeps the seek updater rescheduling.
     */
    private boolean mPlayRequested;
    /**
     * Counts the plays still due for the current track, including the one in progress; set by init
     * and decremented on each completion.
     */
    private int mPlaysLeft;

    private final Runnable mSeekUpdater = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null && mPrepared && mSeekBar != null) {
                mSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
            }
            // Stops rescheduling itself once play is no longer requested, so pause and the final
            // completion end the loop without a removeCallbacks.
            if (mPlayRequested) {
                mHandler.postDelayed(this, SEEK_UPDATE_MS);
            }
        }
    };

    public static AudioWife getInstance() {
        if (mAudioWife == null) {
            mAudioWife = new AudioWife();
        }
        return mAudioWife;
    }

    /**
     * Prepares the track at uri, showing loadingView until it is ready. It plays count times in
     * all, and at least once, before the completion listeners run.
     */
    public AudioWife init(Context context, Uri uri, ProgressBar loadingView, int count) throws IOException {
        // Releasing first frees the previous track's player and resets mPrepared and
        // mPlayRequested, so the new track waits for its own play call.
        release();
        mLoadingView = loadingView;
        // A count of 0 or a negative count still plays once; a count of 3 plays the track three
        // times.
        mPlaysLeft = Math.max(1, count);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                showLoading(false);
                if (mSeekBar != null) {
                    mSeekBar.setMax(mp.getDuration());
                }
                // Honours a play tapped while loading, which play() could only record because the
                // player was not yet prepared.
                if (mPlayRequested) {
                    play();
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With mPlaysLeft at 3, the first two completions take it to 2 and then 1 and
                // restart from the start; the third takes it to 0 and falls through.
                if (--mPlaysLeft > 0) {
                    mp.seekTo(0);
                    mp.start();
                    return;
                }
                // Only the final completion clears the request, swaps the views back and runs the
                // added listeners.
                mPlayRequested = false;
                updateViews();
                for (MediaPlayer.OnCompletionListener listener : mCompletionListeners) {
                    listener.onCompletion(mp);
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mPlayRequested = false;
                showLoading(false);
                updateViews();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and the listeners never treat a failed track as finished.
                return true;
            }
        });
        showLoading(true);
        mMediaPlayer.setDataSource(context, uri);
        mMediaPlayer.prepareAsync();
        return this;
    }

    public AudioWife setPlayView(View playView) {
        mPlayView = playView;
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play();
                for (View.OnClickListener listener : mPlayListeners) {
                    listener.onClick(view);
                }
            }
        });
        updateViews();
        return this;
    }

    public AudioWife setPauseView(View pauseView) {
        mPauseView = pauseView;
        pauseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pause();
                for (View.OnClickListener listener : mPauseListeners) {
                    listener.onClick(view);
                }
            }
        });
        updateViews();
        return this;
    }

    /** The seek bar follows playback, and moving it moves playback. */
    public AudioWife setSeekBar(SeekBar seekBar) {
        mSeekBar = seekBar;
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The fromUser check leaves out the updater's own setProgress calls, which would
                // otherwise seek the player to where it already is.
                if (fromUser && mMediaPlayer != null && mPrepared) {
                    mMediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        return this;
    }

    /** Plays now, or as soon as the track is ready. */
    public void play() {
        if (mMediaPlayer == null) {
            return;
        }
        mPlayRequested = true;
        if (mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            mHandler.removeCallbacks(mSeekUpdater);
            mHandler.post(mSeekUpdater);
        }
        updateViews();
    }

    public void pause() {
        if (mMediaPlayer == null) {
            return;
        }
        mPlayRequested = false;
        // Pausing before preparation only clears the request, so onPrepared will not start the
        // track.
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        updateViews();
    }

    /** Frees the player; the views and listeners stay for the next init. */
    public void release() {
        mHandler.removeCallbacks(mSeekUpdater);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mPlayRequested = false;
    }

    public void addOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mCompletionListeners.add(listener);
    }

    public void addOnPlayClickListener(View.OnClickListener listener) {
        mPlayListeners.add(listener);
    }

    public void addOnPauseClickListener(View.OnClickListener listener) {
        mPauseListeners.add(listener);
    }

    private void updateViews() {
        if (mPlayView != null) {
            mPlayView.setVisibility(mPlayRequested ? View.GONE : View.VISIBLE);
        }
        if (mPauseView != null) {
            mPauseView.setVisibility(mPlayRequested ? View.VISIBLE : View.GONE);
        }
    }

    private void showLoading(boolean show) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
