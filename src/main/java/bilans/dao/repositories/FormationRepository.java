/*
 * Formation lookups: all formations, formations matching an exact name, or the formation linked to
 * one given user.
 */
package bilans.dao.repositories;

import bilans.jpa.entities.Formation;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface FormationRepository extends CrudRepository<Formation, Long> {
    @Query("select f from Formation f")
    public List<Formation> getAllShortFormations();
    
 
    /**
     * Starts from Utilisateur, so the list has one entry per user matching the id, and it is empty
     * for an unknown id.
     */
    @Query("select f from Utilisateur u left join u.formation f where u.id=?1")
    public List<Formation> getShortFormationsByUtilisateurId(Long utilisateurId);

    @Query("select f from Formation f where f.nom=?1")
    public List<Formation> getShortFormationByName(String name);
}
