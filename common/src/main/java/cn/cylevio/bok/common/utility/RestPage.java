package cn.cylevio.bok.common.utility;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

/**
 * A Page that Jackson can build from the JSON of a serialized PageImpl. Only content, number, size
 * and totalElements are read, the rest, pageable and sort included, is ignored; an empty page has
 * size 0 and becomes unpaged.
 */
@JsonIgnoreProperties(value = {"pageable", "sort"}, ignoreUnknown = true)
public class RestPage<T> extends PageImpl<T> {
    @JsonCreator
    public RestPage(@JsonProperty("content") List<T> content,
                    @JsonProperty("number") int number,
                    @JsonProperty("size") int size,
                    @JsonProperty("totalElements") long totalElements) {
        super(content, size > 0 ? PageRequest.of(number, size) : Pageable.unpaged(), totalElements);
    }

    public RestPage() {
        super(new ArrayList<>());
    }
}
