package unnamed;

/** Base of the beans the app reports as JSON (JsonFieldFilter reads their declared fields). */
public class BaseResponse {
}
