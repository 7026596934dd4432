package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The order of the ecpm answer's entries. */
public class EcpmResponseTest {

    /** Series entries of two ad types are ordered one way: a sort gets a consistent comparator. */
    @Test
    public void seriesOfTwoAdTypesAreOrderedOneWay() {
        EcpmResponse.SeriesEcpm a = new EcpmResponse.SeriesEcpm();
        a.adType = 1;
        EcpmResponse.SeriesEcpm b = new EcpmResponse.SeriesEcpm();
        b.adType = 2;

        assertEquals(-Integer.signum(b.compareTo(a)), Integer.signum(a.compareTo(b)));
    }
}
