package request;

/**
 * Parent a request consults before setting images or reporting status changes.
 */
public interface RequestCoordinator {
    boolean isAnyResourceSet();

    boolean canNotifyCompletion(Request2 request2);

    boolean canNotifyStatusChanged(Request2 request2);

    void onRequestSuccess(Request2 request2);

    RequestCoordinator getRoot();

    void onRequestFailed(Request2 request2);

    boolean canSetImage(Request2 request2);
}
