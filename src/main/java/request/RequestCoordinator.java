/*
 * Lets a parent coordinate child requests: permission checks before setting images or notifying,
 * outcome reports, and the top coordinator.
 */
package request;

import com.bumptech.glide.request.Request;

public interface RequestCoordinator {
    boolean isAnyResourceSet();

    boolean canNotifyCleared(Request request);

    boolean canNotifyStatusChanged(Request request);

    void onRequestSuccess(Request request);

    RequestCoordinator getRoot();

    void onRequestFailed(Request request);

    boolean canSetImage(Request request);
}
