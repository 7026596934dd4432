package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.syvetor.basis.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Base of the reward dialogs. Its subclasses name the same hooks in different words, so each hook is offered
 * under each of its names:
 * layout - getLayoutId() / getLayoutResId(); set-up after the layout - initViews() / init() / bindViews();
 * once shown and laid out - refreshTicketAnimation() / onEnter() / refreshLayout();
 * on closing - callDismiss() (which closes the dialog when it reaches this class) and, inside it,
 * onDismiss() / onExit() / onDismissed().
 * The owner binds the user's profile (bind / refreshWithdrawInfo; read back as getUserProfile() / getProfile())
 * and the two results, each given the on-screen rectangles the dialog measured: the go/confirm result
 * (setOnConfirm / setISeeRunnable) and the close result (setOnDismiss / setCloseRunnable); subclasses take
 * them under their own names when a button is pressed.
 */
public abstract class BaseDialog extends Dialog {
    private boolean dismissing;
    private UserProfile userProfile;
    private Function2<int[], int[], Unit> goResult;
    private Function2<int[], int[], Unit> closeResult;

    public BaseDialog(Activity activity) {
        super(activity, R.style.basis_animation_dialog);
    }

    /** Binds the profile and shows the dialog. */
    public void show(UserProfile profile) {
        bind(profile);
        show();
    }

    public void bind(UserProfile profile) {
        this.userProfile = profile;
    }

    /** Binds the updated profile and, when the dialog is up, plays its refresh again. */
    public void refreshWithdrawInfo(UserProfile profile) {
        bind(profile);
        if (isShowing()) {
            refreshTicketAnimation();
            onEnter();
            refreshLayout();
        }
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public UserProfile getProfile() {
        return userProfile;
    }

    public void setOnConfirm(Function2<int[], int[], Unit> result) {
        this.goResult = result;
    }

    public void setISeeRunnable(Function2<int[], int[], Unit> result) {
        this.goResult = result;
    }

    public void setOnDismiss(Function2<int[], int[], Unit> result) {
        this.closeResult = result;
    }

    public void setCloseRunnable(Function2<int[], int[], Unit> result) {
        this.closeResult = result;
    }

    public Function2<int[], int[], Unit> buildGoCallback() {
        return goResult;
    }

    public Function2<int[], int[], Unit> confirmResultCallback() {
        return goResult;
    }

    public Function2<int[], int[], Unit> createGoCallback() {
        return goResult;
    }

    public Function2<int[], int[], Unit> buildGoResult() {
        return goResult;
    }

    public Function2<int[], int[], Unit> buildCloseCallback() {
        return closeResult;
    }

    public Function2<int[], int[], Unit> closeResultCallback() {
        return closeResult;
    }

    public Function2<int[], int[], Unit> createCloseCallback() {
        return closeResult;
    }

    public Function2<int[], int[], Unit> buildDismissResult() {
        return closeResult;
    }

    public Function2<int[], int[], Unit> buildCloseResult() {
        return closeResult;
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initViews() {
    }

    public void init() {
    }

    public void bindViews() {
    }

    public void refreshTicketAnimation() {
    }

    public void onEnter() {
    }

    public void refreshLayout() {
    }

    public void onDismiss() {
    }

    public void onExit() {
    }

    public void onDismissed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        setContentView(layoutId);
        initViews();
        init();
        bindViews();
    }

    @Override
    public void show() {
        super.show();
        dismissing = false;
        View decor = getWindow() == null ? null : getWindow().getDecorView();
        if (decor != null) {
            decor.post(() -> {
                if (isShowing()) {
                    refreshTicketAnimation();
                    onEnter();
                    refreshLayout();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        if (!dismissing) {
            dismissing = true;
            callDismiss();
        }
    }

    public void callDismiss() {
        onDismiss();
        onExit();
        onDismissed();
        dismissing = false;
        super.dismiss();
    }
}
