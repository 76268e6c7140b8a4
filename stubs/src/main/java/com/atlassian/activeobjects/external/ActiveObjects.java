/*
 * Unlike the host's ActiveObjects, which is an interface handed to the plug-in, this class builds
 * its own EntityManager from a JDBC URL and creates the entities' tables in its constructor.
 */
package com.atlassian.activeobjects.external;

import java.lang.reflect.Proxy;
import java.sql.SQLException;

import net.java.ao.DBParam;
import net.java.ao.DisposableDataSource;
import net.java.ao.EntityManager;
import net.java.ao.EntityManagerConfiguration;
import net.java.ao.Query;
import net.java.ao.RawEntity;
import net.java.ao.SchemaConfiguration;
import net.java.ao.DefaultSchemaConfiguration;
import net.java.ao.atlassian.AtlassianFieldNameConverter;
import net.java.ao.atlassian.AtlassianIndexNameConverter;
import net.java.ao.atlassian.AtlassianSequenceNameConverter;
import net.java.ao.atlassian.AtlassianTableNameConverter;
import net.java.ao.atlassian.AtlassianTriggerNameConverter;
import net.java.ao.atlassian.AtlassianUniqueNameConverter;
import net.java.ao.db.H2DatabaseProvider;
import net.java.ao.schema.FieldNameConverter;
import net.java.ao.schema.IndexNameConverter;
import net.java.ao.schema.NameConverters;
import net.java.ao.schema.SequenceNameConverter;
import net.java.ao.schema.TableNameConverter;
import net.java.ao.schema.TriggerNameConverter;
import net.java.ao.schema.UniqueNameConverter;
import net.java.ao.schema.info.EntityInfoResolverFactory;
import net.java.ao.schema.info.SimpleEntityInfoResolverFactory;

import org.h2.jdbcx.JdbcDataSource;

/**
 * Stand-in for the host's Active Objects service: an EntityManager on an H2 database, with the
 * host's upper-case names, whose tables for the given entities are made at start.
 */
public class ActiveObjects {

	private final EntityManager entityManager;

	@SafeVarargs
	public ActiveObjects(String jdbcUrl, Class<? extends RawEntity<?>>... entities) throws SQLException {
		final JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL(jdbcUrl);
		final DisposableDataSource disposable = (DisposableDataSource) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { DisposableDataSource.class },
				(proxy, method, args) -> method.getName().equals("dispose") ? null : method.invoke(dataSource, args));
		entityManager = new EntityManager(new H2DatabaseProvider(disposable), new Configuration());
		entityManager.migrate(entities);
	}

	public <T extends RawEntity<K>, K> T create(Class<T> type, DBParam... params) {
		try {
			return entityManager.create(type, params);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public <T extends RawEntity<K>, K> T[] find(Class<T> type, Query query) {
		try {
			return entityManager.find(type, query);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void delete(RawEntity<?>... entities) {
		try {
			entityManager.delete(entities);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private static final class Configuration implements EntityManagerConfiguration, NameConverters {

		/**
		 * Tables get a bare "AO_" prefix, without the plug-in-specific hash that the host adds
		 * after it.
		 */
		private final TableNameConverter tableNameConverter = new AtlassianTableNameConverter(name -> "AO_" + name);
		private final FieldNameConverter fieldNameConverter = new AtlassianFieldNameConverter();

		public boolean useWeakCache() {
			return false;
		}

		public NameConverters getNameConverters() {
			return this;
		}

		public SchemaConfiguration getSchemaConfiguration() {
			return new DefaultSchemaConfiguration();
		}

		public EntityInfoResolverFactory getEntityInfoResolverFactory() {
			return new SimpleEntityInfoResolverFactory();
		}

		public TableNameConverter getTableNameConverter() {
			return tableNameConverter;
		}

		public FieldNameConverter getFieldNameConverter() {
			return fieldNameConverter;
		}

		public SequenceNameConverter getSequenceNameConverter() {
			return new AtlassianSequenceNameConverter();
		}

		public TriggerNameConverter getTriggerNameConverter() {
			return new AtlassianTriggerNameConverter();
		}

		public IndexNameConverter getIndexNameConverter() {
			return new AtlassianIndexNameConverter();
		}

		public UniqueNameConverter getUniqueNameConverter() {
			return new AtlassianUniqueNameConverter();
		}
	}
}
