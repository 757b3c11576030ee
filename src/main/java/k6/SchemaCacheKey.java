package k6;

/** Key of one schema entry cached per descriptor (kotlinx DescriptorSchemaCache.Key role); compared by identity. */
public final class SchemaCacheKey {
}
