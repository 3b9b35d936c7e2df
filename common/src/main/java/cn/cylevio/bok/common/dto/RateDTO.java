/*
 * Request body giving the rated state to set; the Boolean may be null.
 */
package cn.cylevio.bok.common.dto;

/**
 * 点赞请求：要设置的点赞状态
 */
public class RateDTO {
    private Boolean rated;

    public Boolean getRated() {
        return rated;
    }

    public void setRated(Boolean rated) {
        this.rated = rated;
    }
}
