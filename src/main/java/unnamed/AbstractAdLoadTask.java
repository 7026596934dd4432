/*
 * Abstract AdContext subclass that adds nothing beyond passing its ViewConfig to the parent
 * constructor.
 */
package unnamed;

/**
 * 抽象广告拉取对象
 */
public abstract class AbstractAdLoadTask extends AdContext {

    public AbstractAdLoadTask(ViewConfig config) {
        super(config);
    }
}
