/*
 * Callback object handed to vc.a by the trial click listeners. Its kind decides which listener it
 * casts back to and which follow-up objects it builds. On d(result), the result is cast to vc and
 * stored in the listener's rewardedAd field. J2 on its field a then receives a yc built from
 * either the config id or the string from com.bumptech.glide.d_2.f. Next, a
 * com.google.ads.mediation.d_2 is stored in c.o, and b is called with the listener's activity and
 * a per-kind handler. The container, progress bar and anchor fields are not read by this class's
 * own methods.
 */
package app.ui4;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.gms.internal.ads.Ra;
import com.google.android.gms.internal.ads.mc;
import com.google.android.gms.internal.ads.vc;
import com.google.android.gms.internal.ads.yc;
import com.velvitor.MainActivityOK;
import app.dispatch2.MultiDispatcher;
import app.notify.NotificationHandler;
import app.text.StringJoiner;

// Receives the loaded rewarded ad for TrialStartClickListener (kind 0) or TrialClickListener (other kinds) and shows it.
public final class AdRequestHandler extends P2.b_2 {
    /**
     * TrialStartClickListener passes 0, and TrialClickListener passes 1 or 2. Kinds 1 and 2 differ
     * in which string goes into which yc slot and in which handler is given to b.
     */
    public final int kind;
    public final View.OnClickListener listener;
    public final ViewGroup container;
    public final ProgressBar progressBar;
    public final View anchorView;


    public AdRequestHandler(View.OnClickListener listener, ViewGroup container, ProgressBar progressBar, View anchorView, int kind)
    {
        super();
        this.kind = kind;
        this.listener = listener;
        this.container = container;
        this.progressBar = progressBar;
        this.anchorView = anchorView;
    }

    private final void handleFailure(E2.i_2 event) {}
    private final void handleLoaded(E2.i_2 event) {}
    private final void handleRequest(E2.i_2 event) {}

    /**
     * Reads kind but acts on no kind, so any progress bar and overlay the caller added stay on
     * screen after this call.
     */
    @Override
    public final void b(E2.i_2 event)
    {
        int kind = this.kind;
    }

    @Override
    public final void d(final Object result)
    {
        // kind chooses the cast target. A mismatched pair, such as kind 0 with a
        // TrialClickListener, throws ClassCastException.
        switch (this.kind)
        {
            case 0:
            {
                TrialStartClickListener trialStart = (TrialStartClickListener)this.listener;
                vc rewardedAd = (vc)result;
                trialStart.rewardedAd = rewardedAd;

                // For kind 0, the string from d_2.f on the dialog's context goes into the second
                // yc argument, with an empty first argument. Kind 1 reverses this, putting the
                // config id first.
                String json = com.bumptech.glide.d_2.f(trialStart.host.context);
                vc ssv = trialStart.rewardedAd;
                try
                {
                    // When field a is null, the yc is not sent at all, but the code still goes on
                    // to set c.o and call b below.
                    mc remoteAd = ssv.a;
                    if (remoteAd != null)
                    {
                        remoteAd.J2(new yc("", json));
                    }
                }
                catch (RemoteException e)
                {
                    // A RemoteException from J2 is only logged through Ra.u. Execution continues,
                    // so b is still called.
                    Ra.u(
                            "#007 Could not call remote method.",
                            e
                    );
                }
                vc rewardedAd2 = trialStart.rewardedAd;
                // The second argument (1 here, 2 and 3 in the other branches) gives each branch
                // its own value. The callback is stored in c.o before b is called.
                com.google.ads.mediation.d_2 contentCallback = new com.google.ads.mediation.d_2(this, 1);
                rewardedAd2.c.o = contentCallback;
                // The activity comes from the dialog callback's fragment. Fragment.getActivity
                // returns null once the fragment is detached.
                rewardedAd2.b(
                        trialStart.host.fragment.getActivity(),
                        new ActionHandler(
                                this,
                                0
                        )
                );
                return;
            }
            case 1:
            {
                final TrialClickListener trialListener = (TrialClickListener)this.listener;
                vc rewardedAd = (vc)result;
                trialListener.rewardedAd = rewardedAd;

                // Builds the first yc argument from the config id with StringJoiner.join on a
                // fresh StringBuilder. The second argument is left empty.
                String user_id = StringJoiner.join(new StringBuilder(), MainActivityOK.config.id, "");
                vc rewardedAd3 = trialListener.rewardedAd;
                try
                {
                    mc remoteAd = rewardedAd3.a;
                    if (remoteAd != null)
                    {
                        remoteAd.J2(new yc(user_id, ""));
                    }
                }
                catch (RemoteException e)
                {
                    Ra.u(
                            "#007 Could not call remote method.",
                            e
                    );
                }

                vc rewardedAd5 = trialListener.rewardedAd;
                com.google.ads.mediation.d_2 contentCallback = new com.google.ads.mediation.d_2(this, 2);
                rewardedAd5.c.o = contentCallback;
                // Kind 1 hands b a NotificationHandler with 26. The default branch uses
                // MultiDispatcher with 19, and kind 0 uses ActionHandler with 0.
                rewardedAd5.b(
                        trialListener.fragment.getActivity(),
                        new NotificationHandler(
                                this,
                                26
                        )
                );
                return;
            }
            default:
            {
                final TrialClickListener trialListener = (TrialClickListener)this.listener;
                vc rewardedAd = (vc)result;
                trialListener.rewardedAd = rewardedAd;

                // The default branch mirrors kind 0's slot order but takes the string from the
                // listener's own context rather than the dialog's.
                String user_id1 = com.bumptech.glide.d_2.f(trialListener.context);
                vc rewardedAd2 = trialListener.rewardedAd;
                try
                {
                    mc remoteAd = rewardedAd2.a;
                    if (remoteAd != null)
                    {
                        remoteAd.J2(new yc("", user_id1));
                    }
                }
                catch (RemoteException e)
                {
                    Ra.u(
                            "#007 Could not call remote method.",
                            e
                    );
                }

                vc rewardedAd4 = trialListener.rewardedAd;
                com.google.ads.mediation.d_2 contentCallback = new com.google.ads.mediation.d_2(this, 3);
                rewardedAd4.c.o = contentCallback;
                rewardedAd4.b(
                        trialListener.fragment.getActivity(),
                        new MultiDispatcher(
                                this,
                                19
                        )
                );
                return;
            }
        }
    }
}
