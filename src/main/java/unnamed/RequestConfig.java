/*
 * Holder for eight request strings, built through ConfigBuilder. The constructor and setters are
 * private, so values enter only through newBuilder(), the with* methods and build(). Each getter
 * passes its stored raw value, along with two strings from StringDecoder, to a method on the
 * PlatformKeyStore singleton and returns that result rather than the field itself.
 */
package unnamed;

public final class RequestConfig {

	public String getName() {
		// Depending on the field, getters call getAppSecureKey, getAppPartner, getAppKey or
		// getAppId. The decode runs again on every call; nothing is cached.
		return PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), name);
	}

	public String getKey() {
		return PlatformKeyStore.getInstance().getAppPartner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), key);
	}

	public String getSessionId() {
		return PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
	}

	public String getChannel() {
		return PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
	}

	public String getUserId() {
		return PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
	}

	public String getRegion() {
		return PlatformKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), region);
	}

	public String getToken() {
		return PlatformKeyStore.getInstance().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), token);
	}

	public String getSecret() {
		return PlatformKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), secret);
	}

	/**
	 * Fluent builder: each with* method overwrites the earlier value and returns the same builder.
	 * Calls can chain in any order, and fields left unset stay null.
	 */
	public static class ConfigBuilder {

		private String userId;

		private String name;

		private String channel;

		private String secret;

		private String key;

		private String token;

		private String sessionId;

		private String region;

		/**
		 * Private, yet still reachable from newBuilder in the enclosing class.
		 */
		private ConfigBuilder() {
		}

		public ConfigBuilder withRegion(String region) {
			this.region = region;
			return this;
		}

		public ConfigBuilder withToken(String token) {
			this.token = token;
			return this;
		}

		public ConfigBuilder withUserId(String userId) {
			this.userId = userId;
			return this;
		}

		public ConfigBuilder withSessionId(String sessionId) {
			this.sessionId = sessionId;
			return this;
		}

		public ConfigBuilder withName(String name) {
			this.name = name;
			return this;
		}

		public ConfigBuilder withKey(String key) {
			this.key = key;
			return this;
		}

		public ConfigBuilder withSecret(String secret) {
			this.secret = secret;
			return this;
		}

		public ConfigBuilder withChannel(String channel) {
			this.channel = channel;
			return this;
		}

		/**
		 * Copies all eight fields into a new RequestConfig, so later builder changes do not affect
		 * configs already built.
		 */
		public RequestConfig build() {
			RequestConfig config = new RequestConfig();
			config.setUserId(userId);
			config.setName(name);
			config.setChannel(channel);
			config.setSecret(secret);
			config.setKey(key);
			config.setToken(token);
			config.setSessionId(sessionId);
			config.setRegion(region);
			return config;
		}

	}

	/**
	 * Raw values as given to the builder; outside code reads them only through the getters, which
	 * pass them through the key store.
	 */
	private String key;

	private String sessionId;

	private String userId;

	private String channel;

	private String name;

	private String secret;

	private String region;

	private String token;

	/**
	 * Private, so instances come only from ConfigBuilder.build.
	 */
	private RequestConfig() {
	}

	public static ConfigBuilder newBuilder() {
		return new ConfigBuilder();
	}

	private void setKey(String key) {
		this.key = key;
	}

	private void setName(String name) {
		this.name = name;
	}

	private void setToken(String token) {
		this.token = token;
	}


	private void setSecret(String secret) {
		this.secret = secret;
	}


	private void setChannel(String channel) {
		this.channel = channel;
	}

	private void setRegion(String region) {
		this.region = region;
	}

	private void setUserId(String userId) {
		this.userId = userId;
	}


	private void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

}
