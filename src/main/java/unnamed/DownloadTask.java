/*
 * Declares the contract of one download task together with its speed reporting from
 * ProgressContracts.SpeedHolder. It nests two interfaces: one that attaches a DownloadListener5
 * and starts the task, and one that routes each kind of MessageSnapshot to a handler returning a
 * boolean, or builds an error snapshot from a Throwable.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadTask extends ProgressContracts.SpeedHolder {

	public interface TaskStarter {
		boolean attachListener(DownloadListener5 listener);

		void start();
	}

	public interface SnapshotListener {
		DownloadListener getQueue();

		boolean handleError(MessageSnapshot snapshot);

		boolean handleProgress(MessageSnapshot snapshot);

		boolean handleCompleted(MessageSnapshot snapshot);

		boolean handleWarn(MessageSnapshot snapshot);

		MessageSnapshot createErrorSnapshot(Throwable error);
	}

	int getId();

	boolean pause();

	void reset();

	Throwable getErrorCause();

	long getDownloadedBytes();

	long getTotalBytes();

	byte getStatus();

	boolean isRunning();

	boolean isAttached();

	void clearListener();

	String getFilePath();

	boolean isOver();

	void free();
}
