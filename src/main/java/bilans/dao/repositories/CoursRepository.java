/*
 * Queries Cours by module id or formation id without fetching links, and loads one course by id
 * together with its module and that module's formation through left join fetch.
 */
package bilans.dao.repositories;

import bilans.jpa.entities.Cours;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface CoursRepository extends CrudRepository<Cours, Long> {
    
    @Query("select c from Cours c where c.module.id=?1")
    public List<Cours> getShortCoursByModuleId(Long moduleId);
    
    /**
     * UNLAZY
     */
    @Query("select c from Cours c left join fetch c.module m left join fetch m.formation where c.id=?1")
    public List<Cours> getLongCoursById(Long coursId);
    
    /**
     * Follows cours to module to formation, so the result spans the courses of every module in the
     * formation.
     */
    @Query("select c from Cours c where c.module.formation.id=?1")    
    public List<Cours> getShortCoursByFormationId(Long formationId);
}
