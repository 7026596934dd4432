package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** A drama item's copy (DataCenter hands out copies of its lists). */
public class DramaItemTest {

    /** A drama of the second source (no script info, no heat) copies with its heat taken from its title, as DramaUtil builds it. */
    @Test
    public void aSecondSourceDramaWithoutHeatIsCopied() {
        KsContentItem ks = new KsContentItem();
        ks.detail = new KsContentItem.Detail();
        ks.detail.dramaTitle = "title";
        DramaItem item = new DramaItem();
        item.dramaSourceType = 2;
        item.gzKsDrama = ks;

        DramaItem copy = DramaItem.copyOf(item);
        assertSame(ks, copy.gzKsDrama);
        assertEquals(DramaItem.hashToBucket("title".hashCode()), copy.heatNum);
    }
}
