/*
 * Callback for progress text updates and for completion, with or without a message.
 */
package unnamed;

public interface ProgressCallback {

	void setProgressData(String progressData);

	void complete(String message);

	void complete();

}
