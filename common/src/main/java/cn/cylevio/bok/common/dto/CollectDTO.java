/*
 * Request body giving the collected state to set; the Boolean may be null.
 */
package cn.cylevio.bok.common.dto;

/**
 * 收藏请求：要设置的收藏状态
 */
public class CollectDTO {
    private Boolean collected;

    public Boolean getCollected() {
        return collected;
    }

    public void setCollected(Boolean collected) {
        this.collected = collected;
    }
}
