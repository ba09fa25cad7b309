/*
 * Tests of how raw JSON responses turn into what subscribers see. parse() runs a body through the
 * converter from ResponseConverterFactory, and run() passes the resulting envelope through
 * HttpFunc into an HttpSubscriber. The tests check each path: code 200 reaches onSuccess, 1004
 * yields UpdateException carrying the result, and any other code yields ApiException with the
 * server's code and message. Bodies that cannot be parsed become a PARSE_ERR envelope rather than
 * an exception.
 */
package com.lanrivo.live.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.lanrivo.live.net.service.UpdateException;
import com.lanrivo.live.ui.Mine.entity.NobleOpenEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Converter;
import rx.Observable;

/** The response rules every screen rests on: the envelope's code and the converter's parse errors. */
public class HttpFuncTest {
    /**
     * Gson's TypeToken keeps the full generic type, so the converter knows to build a ReponseData
     * of NobleOpenEntity.
     */
    private static final Type TYPE = new TypeToken<ReponseData<NobleOpenEntity>>() { }.getType();

    @SuppressWarnings("unchecked")
    private static ReponseData<NobleOpenEntity> parse(String body) throws Exception {
        // Only the response type is supplied; the annotations and Retrofit arguments are left
        // null.
        Converter<ResponseBody, ?> converter = ResponseConverterFactory.create().responseBodyConverter(TYPE, null, null);
        return (ReponseData<NobleOpenEntity>) converter.convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    /** Runs the envelope through HttpFunc the way MineRepo does and records what the subscriber gets. */
    private static List<Object> run(String body) throws Exception {
        final List<Object> got = new ArrayList<>();
        // Observable.just with no schedulers delivers on the calling thread, so `got` is filled
        // before run() returns.
        Observable.just(parse(body)).flatMap(new HttpFunc<NobleOpenEntity>())
                .subscribe(new HttpSubscriber<ReponseData<NobleOpenEntity>>() {
                    @Override
                    protected void onSuccess(ReponseData<NobleOpenEntity> data) {
                        got.add(data);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        got.add(e);
                    }
                });
        return got;
    }

    @Test
    public void code200ReachesOnSuccessWithTheResult() throws Exception {
        // Example: result {"zhanghu":120} arrives in onSuccess with getZhanghu() equal to 120.
        List<Object> got = run("{\"code\":200,\"msg\":\"ok\",\"result\":{\"zhanghu\":120}}");
        assertEquals(1, got.size());
        assertEquals(120, ((ReponseData<NobleOpenEntity>) got.get(0)).getResult().getZhanghu());
    }

    @Test
    public void code1004GivesUpdateExceptionWithTheResult() throws Exception {
        List<Object> got = run("{\"code\":1004,\"msg\":\"请更新\",\"result\":{\"zhanghu\":7}}");
        UpdateException e = (UpdateException) got.get(0);
        assertEquals(1004, e.getCode());
        assertEquals("请更新", e.getMessage());
        assertEquals(7, ((NobleOpenEntity) e.getResult()).getZhanghu());
    }

    @Test
    public void otherCodesGiveApiExceptionWithTheServersMessage() throws Exception {
        Object got = run("{\"code\":1002,\"msg\":\"密码错误\"}").get(0);
        // The exception must be the plain kind. An UpdateException, being a subclass, would also
        // pass instanceof ApiException, hence the second check.
        assertTrue(got instanceof ApiException && !(got instanceof UpdateException));
        assertEquals(1002, ((ApiException) got).getCode());
        assertEquals("密码错误", ((ApiException) got).getMessage());
    }

    @Test
    public void emptyOrMalformedBodyGivesTheParseErrorEnvelope() throws Exception {
        // Three bodies that fail in different ways: empty, HTML, and a result array where an
        // object is expected. Each must parse to PARSE_ERR with a null result instead of throwing,
        // and running it through HttpFunc must give an ApiException with that code.
        for (String body : new String[]{"", "<html>502</html>", "{\"code\":200,\"result\":[1,2]}"}) {
            ReponseData<NobleOpenEntity> data = parse(body);
            assertEquals(body, ReponseData.PARSE_ERR, data.getCode());
            assertNull(data.getResult());
            ApiException e = (ApiException) run(body).get(0);
            assertEquals(ReponseData.PARSE_ERR, e.getCode());
        }
    }
}
