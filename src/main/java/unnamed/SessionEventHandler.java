package unnamed;

public interface SessionEventHandler extends AdListener6 {

	/**
	 * 处理事件
	 *
	 * @param event 事件
	 */
	void handleEvent(Object event);
}
