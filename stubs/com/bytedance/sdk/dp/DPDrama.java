// Stand-in for the Pangle drama/news content SDK (com.bytedance.sdk.dp, not served by the registry): no network; one drama of the catalogue.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public int index = 1;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
}
