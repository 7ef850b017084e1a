/*
 * Client contract made of the base API client plus four repository accessors, typed by their
 * interfaces rather than the concrete repositories that ElnoLinClient supplies.
 */
package pro.elnolin.client

import dev.kaccelero.client.IAPIClient
import pro.elnolin.repositories.auth.IAuthAPIRemoteRepository
import pro.elnolin.repositories.community.ICommunityRemoteRepository
import pro.elnolin.repositories.topics.ITopicsRemoteRepository
import pro.elnolin.repositories.users.IUsersRemoteRepository

interface IElnoLinClient : IAPIClient {
  val auth: IAuthAPIRemoteRepository
  val topics: ITopicsRemoteRepository
  val users: IUsersRemoteRepository
  val community: ICommunityRemoteRepository
}
