/*
 * Holds a knowledge node as a text id and a name, and through of converts the graph service's Raw
 * node, whose id is a Long, into that form.
 */
package cn.cylevio.bok.common.vo;

/**
 * 知识点
 */
public class KnowledgeNodeVO {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The numeric id of the graph service's node becomes its decimal text.
     */
    public static KnowledgeNodeVO of(Raw raw) {
        KnowledgeNodeVO knowledgeNodeVO = new KnowledgeNodeVO();
        // String.valueOf on a Long turns id 42 into the text 42, and turns a null id into the text
        // null rather than a null reference.
        knowledgeNodeVO.setId(String.valueOf(raw.getId()));
        knowledgeNodeVO.setName(raw.getName());
        return knowledgeNodeVO;
    }

    /**
     * 知识图谱服务返回的原始节点
     */
    public static class Raw {
        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
