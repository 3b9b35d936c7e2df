/*
 * Round-trips Spring pages through Jackson into RestPage: a middle page with a sort, and an empty
 * page whose Pageable is written as plain text.
 */
package cn.cylevio.bok.common.utility;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RestPageTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void decodesSerializedPageImplAndEmptyPage() throws Exception {
        // Page index 1 of size 2 over 5 elements, so the decoded page must report ceil(5 / 2) = 3
        // pages; the sort is written to the JSON but is not expected back.
        String json = mapper.writeValueAsString(new PageImpl<>(List.of("c", "d"), PageRequest.of(1, 2, Sort.by("stem")), 5));
        Page<String> page = mapper.readValue(json, new TypeReference<RestPage<String>>() {
        });
        assertEquals(List.of("c", "d"), page.getContent());
        assertEquals(1, page.getNumber());
        assertEquals(2, page.getSize());
        assertEquals(5, page.getTotalElements());
        assertEquals(3, page.getTotalPages());

        String emptyJson = mapper.writeValueAsString(Page.empty());
        // Page.empty() is unpaged, and the JSON is passed as the failure message so that a
        // different shape shows up in the report.
        assertTrue(emptyJson.contains("\"pageable\":\"INSTANCE\""), emptyJson);
        Page<String> empty = mapper.readValue(emptyJson, new TypeReference<RestPage<String>>() {
        });
        assertTrue(empty.getContent().isEmpty());
        assertEquals(0, empty.getTotalElements());
    }
}
