/*
 * Declares a lookup that returns knowledge nodes matching a keyword.
 */
package cn.cylevio.bok.common.api;

import cn.cylevio.bok.common.vo.KnowledgeNodeVO;

import java.util.List;

public interface CylevioBokKnowledgeApi {
    List<KnowledgeNodeVO> getKnowledgeNode(String keyword);
}
