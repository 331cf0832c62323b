package request;

import com.bumptech.glide.request.Request;

/**
 * Parent a request consults before setting images or reporting status changes.
 */
public interface RequestCoordinator {
    boolean isAnyResourceSet();

    boolean canNotifyCleared(Request request2);

    boolean canNotifyStatusChanged(Request request2);

    void onRequestSuccess(Request request2);

    RequestCoordinator getRoot();

    void onRequestFailed(Request request2);

    boolean canSetImage(Request request2);
}
