/*
 * An HTTP error whose message is taken from the parsed error body rather than from the response
 * status.
 */
package at.mineto.xtranet.data.models

import at.mineto.xtranet.data.rest.dto.ErrorDto
import retrofit2.HttpException
import retrofit2.Response

@Suppress("SpellCheckingInspection")
class MessageException(
    val errorDto: ErrorDto,
    response: Response<*>,
) : HttpException(response) {

    override val message = errorDto.message

}
