package unnamed;

public interface ExtendedContentInfo extends BaseContentCallback {

    final class DefaultExtendedContentInfo extends BaseContentCallback.BaseContentCallbackImpl implements ExtendedContentInfo {
    }

}
