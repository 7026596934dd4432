package unnamed;

/**
 * 一个广告源在广告位上的上报配置：广告位、来源平台、样式与投放类型（AdLoader.getPositionConfig()）。
 */
public class AdPositionConfig {

    private String positionId;
    private String source;
    private int style;
    private int placementType;
    private String title;

    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }
    public int getPlacementType() { return placementType; }
    public void setPlacementType(int placementType) { this.placementType = placementType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
