/*
 * Stand-in for the EGame billing SDK, which can't be had here. It takes no money: a pay answers
 * failed (-104, not a China Telecom user, or -200 before init) unless a test sets answer.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Map;

public class EgamePay {
    public static final int PAID = 0;
    public static final int CANCELLED = 1;
    /** What the next pay answers: PAID, CANCELLED or a failure code. */
    public static int answer = -104;
    /** The activity given to init; null until then. */
    public static Activity initActivity;
    /** The parameters of the last pay. */
    public static Map<String, String> lastParams;

    public static void init(Activity activity) {
        initActivity = activity;
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        lastParams = params;
        if (initActivity == null) {
            listener.payFailed(params, -200);
        } else if (answer == PAID) {
            listener.paySuccess(params);
        } else if (answer == CANCELLED) {
            listener.payCancel(params);
        } else {
            listener.payFailed(params, answer);
        }
    }

    public static void exit(Activity activity, final EgameExitListener listener) {
        new AlertDialog.Builder(activity).setMessage("退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                }).show();
    }

    public static void moreGame(Activity activity) {
        Toast.makeText(activity, "更多游戏", Toast.LENGTH_SHORT).show();
    }
}
