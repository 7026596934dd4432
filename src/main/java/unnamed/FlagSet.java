package unnamed;

/**
 * Which log groups the ad SDK writes (ConfigFactory turns each flag into a LogConfigE). The base set is the one
 * ConfigFactory falls back to without flags: ad loading and ad sources.
 */
public class FlagSet {

    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;
    private boolean flagFour;
    private boolean flagFive;
    private boolean flagSix;
    private boolean flagSeven;
    private boolean flagEight;
    private boolean flagNine;
    private boolean flagTen;
    private boolean flagEleven;
    private boolean flagTwelve;
    private boolean flagThirteen;

    public void enableBaseFlags() {
        flagFive = true;
        flagEleven = true;
    }

    public boolean isFlagOne() {
        return flagOne;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public boolean isFlagThree() {
        return flagThree;
    }

    public boolean isFlagFour() {
        return flagFour;
    }

    public boolean isFlagFive() {
        return flagFive;
    }

    public boolean isFlagSix() {
        return flagSix;
    }

    public boolean isFlagSeven() {
        return flagSeven;
    }

    public boolean isFlagEight() {
        return flagEight;
    }

    public boolean isFlagNine() {
        return flagNine;
    }

    public boolean isFlagTen() {
        return flagTen;
    }

    public boolean isFlagEleven() {
        return flagEleven;
    }

    public boolean isFlagTwelve() {
        return flagTwelve;
    }

    public boolean isFlagThirteen() {
        return flagThirteen;
    }
}
