/*
 * Contract shared by entities: an identifier, an optimistic-lock version, and an in-memory PROXY
 * or POJO marker.
 */
package bilans.jpa.entities;

public interface ICoreEntity {
	public enum EntityType { PROXY, POJO };

	public Long 	getId();
	public void 	setId(Long id);
	public Long 	getVersion();
	public void 	setVersion(Long version);
	public EntityType getEntityType();
	public void setEntityType(EntityType entityType);
}
