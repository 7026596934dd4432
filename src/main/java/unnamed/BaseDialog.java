package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.syvetor.basis.R;

/**
 * Base of the reward dialogs. Its subclasses name the same hooks in different words, so each hook is offered
 * under each of its names:
 * layout - getLayoutId() / getLayoutResId(); set-up after the layout - initViews() / init() / bindViews();
 * once shown and laid out - refreshTicketAnimation() / onEnter() / refreshLayout();
 * on closing - callDismiss() (which closes the dialog when it reaches this class) and, inside it,
 * onDismiss() / onExit() / onDismissed().
 */
public abstract class BaseDialog extends Dialog {
    private boolean dismissing;

    public BaseDialog(Activity activity) {
        super(activity, R.style.basis_animation_dialog);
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
